package unnamed;

public final class Ephemeris
{
    //ephemeris object
    public String name;
    public Angle first;
    public Angle second;
    public Angle third;
    public Ephemeris()
    {
        name = "";
        third = new Angle();
        second = third;
        first = third;
    }
}
