// Stand-in for the bootstrap of the ti.map maps module (not rebuilt here): the class the runtime loads by name.
package ti.map;

public final class MapBootstrap
{
}
