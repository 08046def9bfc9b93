package pl.dorsanor;

import java.util.ArrayList;
import java.util.List;

public final class ModuleManager {
    /**
     * One module per HUD element, in the element order, then the modules without a card. The
     * names are the config keys ("module_" + name), so renaming one drops its saved settings.
     */
    private static final List<Module> MODULES = new ArrayList<>();

    static {
        // HudManager's elements must exist when this class loads, since their ids become module
        // names. Only CPS Support and FPS Support start disabled.
        for (HudElement element : HudManager.getElements()) MODULES.add(new Module(element.getId(), true));
        MODULES.add(new Module("Celownik", true));
        MODULES.add(new Module("CPS Support", false));
        MODULES.add(new Module("FPS Support", false));
    }

    private ModuleManager() { }

    public static List<Module> getModules() {
        // This is the live list, not a copy, and it is iterated every tick.
        return MODULES;
    }

    public static Module get(String name) {
        // Returns null for an unknown name.
        return MODULES.stream().filter(module -> module.getName().equals(name)).findFirst().orElse(null);
    }
}
