/*
 * Object record that also carries a public designation string.
 */
package unnamed;

public final class NgcObject extends ObjectRecord
{
    public String designation;
}
