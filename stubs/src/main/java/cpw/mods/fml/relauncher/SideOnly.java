// Stand-in for FML 1.7.10's SideOnly (not served by any registry).
package cpw.mods.fml.relauncher;

/**
 * Unlike FML's, this is not kept at runtime, and nothing strips members of the other side.
 */
public @interface SideOnly {
    Side value();
}
