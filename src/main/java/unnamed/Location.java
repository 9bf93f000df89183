package unnamed;

public final class Location
{
    //a stored place: longitude east-positive, latitude north-positive, timezone in hours from UT
    public String name;
    public Angle longitude;
    public Angle latitude;
    public Angle timezone;
    public Location()
    {
        name = "";
        timezone = new Angle();
        // All three angles start as one shared Angle object.
        latitude = timezone;
        longitude = timezone;
    }
}
