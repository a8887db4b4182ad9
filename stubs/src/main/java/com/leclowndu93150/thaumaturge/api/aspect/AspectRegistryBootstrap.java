// Stand-in for Thaumaturge's aspect registration: fills the aspect registry with the primals and compounds at start-up.
package com.leclowndu93150.thaumaturge.api.aspect;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;

/** Builds the aspect registry once; IAspect.REGISTRY holds the result. */
final class AspectRegistryBootstrap {
    private AspectRegistryBootstrap() {}

    /** name, colour, blend, first component, second component (null for primals); components come earlier. */
    private static final Object[][] ASPECTS = {
            // The six primals, the ids VisChannel names (thaumcraft:x normalises to thaumaturge:x).
            {"aer", 0xFFFF7E, 0, null, null},
            {"terra", 0x56C000, 0, null, null},
            {"ignis", 0xFF5A01, 0, null, null},
            {"aqua", 0x3CD4FC, 0, null, null},
            {"ordo", 0xD5D4EC, 1, null, null},
            {"perditio", 0x404040, 0, null, null},
            // Compounds; every rename target of AspectNames is among them.
            {"vacuos", 0x888888, 0, "aer", "perditio"},
            {"lux", 0xFFF663, 1, "aer", "ignis"},
            {"motus", 0xCDCCF4, 0, "aer", "ordo"},
            {"gelum", 0xE1FFFF, 0, "ignis", "perditio"},
            {"vitreus", 0x80FFFF, 0, "terra", "ordo"},
            {"victus", 0xDE0005, 0, "aqua", "terra"},
            {"potentia", 0xC0FFFF, 0, "ordo", "ignis"},
            {"permutatio", 0x578357, 0, "perditio", "ordo"},
            {"metallum", 0xB5B5CD, 0, "terra", "vitreus"},
            {"mortuus", 0x887788, 0, "victus", "perditio"},
            {"volatus", 0xE7E7D7, 0, "aer", "motus"},
            {"tenebrae", 0x222222, 0, "vacuos", "lux"},
            {"spiritus", 0xEBEBFB, 0, "victus", "mortuus"},
            {"alienis", 0x805080, 0, "vacuos", "tenebrae"},
            {"praecantatio", 0xCC00FF, 1, "potentia", "aer"},
            {"auram", 0xFFC0FF, 1, "praecantatio", "aer"},
            {"alkimia", 0x23AC9D, 0, "praecantatio", "aqua"},
            {"vitium", 0x800080, 0, "praecantatio", "perditio"},
            {"herba", 0x01AC00, 0, "victus", "terra"},
            {"bestia", 0x9F6409, 0, "motus", "victus"},
            {"exanimis", 0x3A4000, 0, "motus", "mortuus"},
            {"cognitio", 0xFFC2B3, 0, "ignis", "spiritus"},
            {"sensus", 0xC0FFC0, 0, "aer", "spiritus"},
            {"humanus", 0xFFD7C0, 0, "bestia", "cognitio"},
            {"instrumentum", 0x4040EE, 0, "humanus", "ordo"},
            {"fabrico", 0x809D80, 0, "humanus", "instrumentum"},
            {"machina", 0x8080A0, 0, "motus", "instrumentum"},
            {"aversio", 0xC05050, 0, "spiritus", "perditio"},
            {"praemunio", 0x00C0C0, 0, "spiritus", "terra"},
            {"desiderium", 0xE6BE44, 0, "humanus", "vacuos"},
            {"vinculum", 0x9A8080, 0, "motus", "perditio"},
    };

    static Registry<IAspect> create() {
        MappedRegistry<IAspect> registry = new MappedRegistry<>(IAspect.REGISTRY_KEY);
        Map<String, Holder<IAspect>> byName = new HashMap<>();
        for (Object[] row : ASPECTS) {
            String name = (String) row[0];
            List<Holder<IAspect>> components = row[3] == null ? List.of()
                    : List.of(byName.get((String) row[3]), byName.get((String) row[4]));
            ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("thaumaturge",
                    "textures/aspects/" + name + ".png");
            Holder<IAspect> holder = registry.register(
                    ResourceLocation.fromNamespaceAndPath("thaumaturge", name),
                    new Aspect((Integer) row[1], components, texture, (Integer) row[2]));
            byName.put(name, holder);
        }
        RegistryAccess.global().add(registry);
        return registry;
    }
}
