/*
 * Launch activity for the app; all behaviour comes from Titanium's root activity.
 */
package com.meltetro.rx;

import org.appcelerator.titanium.TiRootActivity;

public final class FredsPharmacyActivity
    extends TiRootActivity
{
}
