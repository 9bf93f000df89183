package unnamed;

public final class OrbitElements extends ObjectRecord
{

    public int index;
    public String label2;

    public OrbitElements(int number, int type, int subType, int group, int index, String commonName, String name, String label, String label2)
    {
        this.number = number;
        super.type = type;
        this.currentType = type;
        super.subType = subType;
        this.currentSubType = subType;
        this.group = group;
        this.index = index;
        this.commonName = commonName;
        this.name = name;
        this.label = label;
        this.label2 = label2;
    }
}
