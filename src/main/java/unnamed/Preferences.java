package unnamed;

/** What the chart shows; saved with LocationRecordStore.savePreferences. */
public final class Preferences {
	public boolean showPlanets = true;
	public boolean showStars = true;
	public boolean showMoon = true;
	public boolean showSun = true;
	public boolean showNames = true;
	public boolean use24Hour = true;
	// 0: horizon chart (azimuth/altitude), 1: equatorial chart (RA/Dec)
	public int mode = 0;
	// [0]: auto update
	public boolean[] flags = new boolean[1];
	// The chart's toggles, in the Help text's order: constellation names, planets,
	// constellation figures, Messier objects, on-screen info, grid lines, star names, Chinese
	public boolean[] layers = { true, true, true, true, true, false, true, false };

	public final void setFlags(boolean[] flags) {
		this.flags = flags;
	}

	public final void setLayers(boolean[] layers) {
		this.layers = layers;
	}
}
