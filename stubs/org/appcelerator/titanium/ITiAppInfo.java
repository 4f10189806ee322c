// Stand-in for the Titanium runtime's app metadata interface: the getters that are read here.
package org.appcelerator.titanium;

public interface ITiAppInfo
{
	String getDeployType();

	String getId();
}
