/*
 * A constellation label's catalog RA/Dec, plus an azimuth and altitude that start as copies of
 * them until ChartScreen.compute replaces them.
 */
package unnamed;

public final class Constellation
{
    public String name;
    public String abbreviation;
    public int ra;
    public int dec;
    public int azimuth;
    public int altitude;
    public String chineseName;

    public boolean visible = true;

    public Constellation(String name, String abbreviation, int ra,
	    int dec, String chineseName)
    {
	this.name = name;
	this.abbreviation = abbreviation;
	this.ra = ra;
	this.azimuth = ra;
	this.dec = dec;
	this.altitude = dec;
	this.chineseName = chineseName;
    }
}
