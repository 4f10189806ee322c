// Stand-in for the bootstrap of the ti.playservices Google Play services module (not rebuilt here): the class the runtime loads by name.
package ti.playservices;

public final class PlayServicesBootstrap
{
}
