// Stand-in for the Titanium runtime's asset filter. The real one decrypts; this one decodes nothing
// and hands back the range's bytes as they are. A range outside the array throws.
package org.appcelerator.titanium;

public class TiVerify
{
	public static byte[] filterDataInRange(byte[] bytes, int start, int length)
	{
		byte[] range = new byte[length];
		System.arraycopy(bytes, start, range, 0, length);
		return range;
	}
}
