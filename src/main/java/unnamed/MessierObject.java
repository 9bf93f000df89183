/*
 * A Messier catalog entry with a fixed RA/Dec, magnitude, type and text fields. Its azimuth and
 * altitude start as RA/Dec copies and are replaced by ChartScreen.compute.
 */
package unnamed;

public final class MessierObject extends ObjectRecord
{

    public int type;
    // RA and Dec in 16.16 degrees, the magnitude in 16.16, and the current azimuth and altitude
    public int ra, dec, magnitude, azimuth, altitude;
    public String size, distance, constellation;

    public MessierObject(int number, int ra, int dec, int magnitude, int type, String size, String distance, String constellation, String name)
    {
        // number and name are inherited from ObjectRecord.
        this.number = number;
        this.ra = ra;
        this.azimuth = ra;
        this.dec = dec;
        this.altitude = dec;
        this.magnitude = magnitude;
        this.type = type;
        this.size = size;
        this.distance = distance;
        this.constellation = constellation;
        this.name = name;
    }
}
