// Stand-in for the bootstrap of the ti.ga analytics module (not rebuilt here): the class the runtime loads by name.
package ti.ga;

public final class TigaBootstrap
{
}
