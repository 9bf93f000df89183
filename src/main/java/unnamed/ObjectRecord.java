/*
 * Plain mutable record of catalog-object fields; only visible has a default, true.
 */
package unnamed;

public class ObjectRecord {
	public int kind;
	public int level;
	public int number;
	public int count;
	public int order;
	public int group;
	public String name;
	public String commonName;
	public String label;
	public boolean visible = true;
}
