/*
 * One segment of a constellation figure between two RA/Dec points. The azimuth and altitude fields
 * start as copies and are replaced by ChartScreen.compute.
 */
package unnamed;

public final class FigureLine {
	public int azimuth1 = 0;
	public int azimuth2 = 0;
	public int altitude1 = 0;
	public int altitude2 = 0;
	public boolean visible = true;
        public int ra1 = 0;
        public int ra2 = 0;
        public int dec1 = 0;
        public int dec2 = 0;

	public FigureLine() {
	}

	/**
	 * Arguments come as both RAs, then both Decs, rather than point by point.
	 */
	public FigureLine(int ra1, int ra2, int dec1, int dec2) {
		azimuth1 = ra1;
                this.ra1 = ra1;
		azimuth2 = ra2;
                this.ra2 = ra2;
		altitude1 = dec1;
                this.dec1 = dec1;
		altitude2 = dec2;
                this.dec2 = dec2;
	}
}
