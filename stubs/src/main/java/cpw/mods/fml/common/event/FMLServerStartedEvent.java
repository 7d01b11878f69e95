// Stand-in for FML 1.7.10's FMLServerStartedEvent (not served by any registry).
package cpw.mods.fml.common.event;

public class FMLServerStartedEvent {
}
