package unnamed;

public final class Sun extends ObjectRecord
{
    public String designation;
}
