package unnamed;

/** The VIP state as last read from its table. */
public final class VipCache {
    public static long openVipTime;

    public static void refresh() {
        openVipTime = SpTableFactory.open("sp_table_config", "name", "sp_table_config").getLong("KEY_OPEN_VIP_TIME", 0);
    }
}
