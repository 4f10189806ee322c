// Stand-in for the bootstrap of the Scandit barcode scanner module (not rebuilt here): the class the runtime loads by name.
package com.mirasense.scanditsdk;

public final class ScanditsdkBootstrap
{
}
