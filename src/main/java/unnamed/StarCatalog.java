/*
 * Holds a static table of star names, one English and one Chinese name per row, indexed by the
 * star serial numbers that search results store. An instance keeps a star's equatorial position
 * and magnitude as integers, with azimuth and altitude set to the same values as ra and dec when
 * constructed.
 */
package unnamed;

public final class StarCatalog {
	/**
	 * Rows with empty strings still take an index, so each shifts the serial numbers of all rows
	 * after it.
	 */
	public static String[][] starNames = {
		{"Sirius","天狼星"}, {"Canopus","老人星"}, {"Arcturus","大角星"}, {"Rigel Kentaurus","南門二"}, 
		{"Vega","織女星"}, {"Capella","五車二"}, {"Rigel","參宿七"}, {"Procyon","南河三"}, 
		{"Achernar","水委一"}, {"Betelgeuse","參宿四"}, {"Hadar","馬腹一"}, {"Altair","牛郎星"}, 
		{"Aldebaran","畢宿五"}, {"Antares","心宿二"}, {"Spica","角宿一"}, {"Pollux","北河三"}, 
		{"Fomalhaut","北落師門"}, {"Mimosa","十字架三"}, {"Deneb","天津四"}, {"Acrux","十字架二"},

		{"",""},
		{"Regulus","軒轅十四"}, {"Adhara","弧矢七"}, {"Gacrux","十字架一"}, {"Shaula","尾宿八"},
		{"Bellatrix","參宿五"}, {"Elnath","五車五"}, {"Miaplacidus","南船五"}, {"Alnilam","參宿二"},

		{"",""},
		{"Al Nair","鶴一"}, {"Alioth","玉衡"}, {"Regor","天社一"}, {"Mirfak","天船三"},
		{"Dubhe","天樞"}, {"Wezen","弧矢一"}, {"Kaus Australis","箕宿三"}, {"Avior","海石一"},
		{"Alkaid","搖光"}, {"Sargas","尾宿五"}, {"Menkalinan","五車三"}, {"Atria","三角形三"},
		{"Alhena","井宿三"}, {"Peacock","孔雀十一"},

		{"",""},
		{"Mirzam","軍市一"}, {"Castor","北河二"}, {"Alphard","星宿一"}, {"Hamal","婁宿三"},

		{"",""},
		{"Polaris","北極星"}, {"Nunki","斗宿四"}, {"Diphda","土司空"}, {"Alnitak","參宿一"}
	};

	public boolean visible = true;
	public int ra = 0;
	public int dec = 0;
	public int magnitude = 0;
	public int azimuth = 0;
	public int altitude = 0;

	public StarCatalog(int ra, int dec, int magnitude) {
		setPosition(ra, dec, magnitude);
	}

	private void setPosition(int ra, int dec, int magnitude) {
		this.ra = ra;
		// Azimuth and altitude are simply copied from ra and dec here; no horizon conversion is
		// done in this class.
		azimuth = ra;
		this.dec = dec;
		altitude = dec;
		this.magnitude = magnitude;
	}
}
