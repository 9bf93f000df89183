package unnamed;

public final class ObjectInfo
{
    public String name;
    public String label;
    public int ra;
    public int dec;
    public int raCurrent;
    public int decCurrent;
    public String description;

    public boolean visible = true;

    public ObjectInfo(String name, String label, int ra,
	    int dec, String description)
    {
	this.name = name;
	this.label = label;
	this.ra = ra;
	this.raCurrent = ra;
	this.dec = dec;
	this.decCurrent = dec;
	this.description = description;
    }
}
