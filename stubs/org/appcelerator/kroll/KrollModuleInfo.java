// Stand-in for the Titanium runtime's module metadata: it keeps what a log line names.
package org.appcelerator.kroll;

public class KrollModuleInfo
{
	private final String id;
	private final String version;

	public KrollModuleInfo(String name, String id, String guid, String version, String description,
		String author, String license, String copyright)
	{
		this.id = id;
		this.version = version;
	}

	@Override
	public String toString()
	{
		return id + " " + version;
	}
}
