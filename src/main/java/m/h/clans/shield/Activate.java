package m.h.clans.shield;

// While true, clan lands are shielded; while false they are raidable (RaidCheck)
public class Activate {

	public static boolean raidShield;
}
