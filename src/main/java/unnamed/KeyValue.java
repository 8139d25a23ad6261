package unnamed;

public final class KeyValue {
	public String name;
	public String value;
	/**
	 * Only name and value are stored; the other seven arguments are ignored.
	 */
	public KeyValue(String inputId, String name, String inputKind, String value, String paramType, String code, String inputCount, String urlKey, String replaceCount) {
		this.name = name;
		this.value = value;
	}
}
