// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.advancements;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Done once every criterion is. */
public class AdvancementProgress {
    private final List<String> criteria;
    private final Set<String> done = new LinkedHashSet<>();

    public AdvancementProgress(List<String> criteria) { this.criteria = criteria; }

    /**
     * Needs every criterion, unlike Minecraft, which needs one criterion from each requirement
     * group.
     */
    public boolean m_8193_() { return !criteria.isEmpty() && done.containsAll(criteria); }
    public Iterable<String> m_8219_() { return criteria.stream().filter(c -> !done.contains(c)).toList(); }
    public Set<String> getCompletedCriteria() { return done; }
    public boolean grantProgress(String criterion) { return criteria.contains(criterion) && done.add(criterion); }
}
