/*
 * Holds a name and value pair; the constructor keeps only those two of its nine arguments.
 */
package unnamed;

public final class KeyValue {
	public String name;
	public String value;
	public KeyValue(String kind, String name, String section, String value, String label, String secondLabel, String thirdLabel, String inputCount, String urlKey) {
		this.name = name;
		this.value = value;
	}
}
