package unnamed;

public final class OrbitElements extends ObjectRecord
{

    public int index;
    public String label2;
    // the readers' names: RA, Dec, magnitude, and the current azimuth (count) and altitude
    public int id, ra, dec, magnitude, altitude;
    public String size, distance, constellation;

    public OrbitElements(int number, int type, int subType, int group, int index, String commonName, String name, String label, String label2)
    {
        this.id = this.kind = this.number = number;
        this.ra = type;
        this.count = type;
        this.dec = subType;
        this.altitude = subType;
        this.magnitude = this.group = group;
        this.index = index;
        this.size = this.commonName = commonName;
        this.distance = this.name = name;
        this.constellation = this.label = label;
        this.label2 = label2;
    }
}
