package ti.modules.titanium.ui;

public final class Manifest {
    /**
     * Same string as com.meltetro.rx.Manifest; change both together.
     */
    public static final class permission {
        public static final java.lang.String MAPS_RECEIVE = "com.meltetro.rx.permission.MAPS_RECEIVE";
    }
}
