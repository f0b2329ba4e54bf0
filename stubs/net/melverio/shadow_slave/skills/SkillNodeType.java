// Stand-in for the host mod (net.melverio.shadow_slave): kinds of skill node.
package net.melverio.shadow_slave.skills;

public enum SkillNodeType { ASPECT_ABILITY }
