// Stand-in of Minecraft class Commands for heaven_block.
package net.minecraft.commands;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Runs fill, tp/teleport, execute (as/at/positioned/run) and playsound (recorded in the level's sounds); every command
 * text is recorded in the level's commands list; the rest only recorded. Selectors @s @p @a @r @e with
 * type, limit, distance, sort, name; a player name.
 */
public class Commands {
    private final MinecraftServer server;
    /** Why commands failed, "<command>: <reason>". */
    public final List<String> failures = new ArrayList<>();

    public Commands(MinecraftServer server) { this.server = server; }

    /**
     * Every command needs permission level 2 here, and errors go to failures with a return of 0,
     * not to the source as in Minecraft.
     */
    public int m_82117_(CommandSourceStack source, String command) {
        String text = command.startsWith("/") ? command.substring(1) : command;
        level(source).commands.add(text);
        try {
            if (!source.hasPermission(2)) throw new IllegalStateException("permission level " + source.getPermissionLevel());
            return run(source, tokens(text));
        } catch (RuntimeException e) {
            failures.add(text + ": " + e.getMessage());
            return 0;
        }
    }

    private ServerLevel level(CommandSourceStack source) { return source.getLevel() != null ? source.getLevel() : server.overworld(); }

    private int run(CommandSourceStack source, List<String> t) {
        switch (t.get(0)) {
            case "execute": return execute(source, t, 1);
            case "fill": return fill(source, t);
            case "tp": case "teleport": return teleport(source, t);
            case "playsound": return playsound(source, t);
            // Other commands do nothing and return 1 here, where Minecraft runs them or reports an
            // unknown command.
            default: return 1;
        }
    }

    private int execute(CommandSourceStack source, List<String> t, int i) {
        String sub = t.get(i);
        switch (sub) {
            case "run": return run(source, t.subList(i + 1, t.size()));
            case "as": {
                int n = 0;
                for (Entity e : select(source, t.get(i + 1))) n += execute(source.withEntity(e), t, i + 2);
                return n;
            }
            case "at": {
                int n = 0;
                // Moves only the position; Minecraft's execute at also takes the entity's rotation
                // and level.
                for (Entity e : select(source, t.get(i + 1))) n += execute(source.m_81348_(e.m_20182_()), t, i + 2);
                return n;
            }
            case "positioned": return execute(source.m_81348_(vec(source, t, i + 1)), t, i + 4);
            // Parts such as if, unless, in or store fail here, though Minecraft supports them.
            default: throw new IllegalArgumentException("unknown execute part " + sub);
        }
    }

    private int fill(CommandSourceStack source, List<String> t) {
        Vec3 p = source.getPosition();
        int x1 = blockCoord(t.get(1), p.f_82479_), y1 = blockCoord(t.get(2), p.f_82480_), z1 = blockCoord(t.get(3), p.f_82481_);
        int x2 = blockCoord(t.get(4), p.f_82479_), y2 = blockCoord(t.get(5), p.f_82480_), z2 = blockCoord(t.get(6), p.f_82481_);
        // Any fill mode after the block is ignored and only the default state is placed.
        Block block = ForgeRegistries.BLOCKS.getValue(location(t.get(7)));
        if (block == null) throw new IllegalArgumentException("unknown block " + t.get(7));
        BlockState state = block.m_49966_();
        long volume = (long) (Math.abs(x2 - x1) + 1) * (Math.abs(y2 - y1) + 1) * (Math.abs(z2 - z1) + 1);
        if (volume > 32768) throw new IllegalArgumentException("too many blocks " + volume);
        Level level = level(source);
        int n = 0;
        for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++)
            for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++)
                for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++)
                    if (level.setBlock(new BlockPos(x, y, z), state)) n++;
        if (n == 0) throw new IllegalStateException("no blocks were filled");
        return n;
    }

    private int teleport(CommandSourceStack source, List<String> t) {
        List<Entity> targets;
        int rest;
        if (t.size() == 2 || (t.size() == 4 && isCoord(t.get(1)))) {
            if (source.getEntity() == null) throw new IllegalStateException("tp needs an entity source");
            targets = List.of(source.getEntity());
            rest = 1;
        } else {
            targets = select(source, t.get(1));
            rest = 2;
        }
        if (targets.isEmpty()) throw new IllegalStateException("no entity was found");
        Vec3 dest;
        // Rotation arguments after the coordinates are ignored, unlike Minecraft's tp.
        if (t.size() - rest >= 3) dest = vec(source, t, rest);
        else {
            List<Entity> to = select(source, t.get(rest));
            if (to.size() != 1) throw new IllegalStateException("destination must be one entity, found " + to.size());
            dest = to.get(0).m_20182_();
        }
        for (Entity e : targets) e.m_6021_(dest.f_82479_, dest.f_82480_, dest.f_82481_);
        return targets.size();
    }

    private int playsound(CommandSourceStack source, List<String> t) {
        String sound = location(t.get(1)).toString();
        SoundSource category = SoundSource.valueOf(t.get(2).toUpperCase(Locale.ROOT));
        List<Entity> targets = select(source, t.get(3));
        Vec3 pos = t.size() > 6 ? vec(source, t, 4) : source.getPosition();
        float volume = t.size() > 7 ? Float.parseFloat(t.get(7)) : 1.0F;
        float pitch = t.size() > 8 ? Float.parseFloat(t.get(8)) : 1.0F;
        int n = 0;
        for (Entity e : targets) {
            if (!(e instanceof Player p)) throw new IllegalArgumentException("playsound targets players only");
            // Records the sound on the target's level instead of sending it, with no hearing-range
            // check, so Minecraft's failure for out-of-range players never occurs.
            e.f_19853_.recordSound(sound, category, volume, pitch, pos.f_82479_, pos.f_82480_, pos.f_82481_, " to " + p.m_36316_().getName());
            n++;
        }
        if (n == 0) throw new IllegalStateException("no player was found");
        return n;
    }

    // ---- selectors
    private List<Entity> select(CommandSourceStack source, String token) {
        Level level = level(source);
        Vec3 origin = source.getPosition();
        if (!token.startsWith("@")) {
            // Searches only this level and matches names case-sensitively, whereas Minecraft
            // searches the whole server and ignores case for player names.
            for (Entity e : level.getAllEntities()) if (e instanceof Player p && p.m_36316_().getName().equals(token)) return List.of(e);
            for (Entity e : level.getAllEntities()) if (e.m_142081_().toString().equals(token)) return List.of(e);
            return List.of();
        }
        char kind = token.charAt(1);
        Map<String, String> args = new LinkedHashMap<>();
        int open = token.indexOf('[');
        if (open > 0) for (String part : token.substring(open + 1, token.lastIndexOf(']')).split(",")) {
            String[] kv = part.split("=", 2);
            if (kv.length == 2) args.put(kv[0].trim(), kv[1].trim());
        }
        List<Entity> found = new ArrayList<>();
        if (kind == 's') {
            if (source.getEntity() != null) found.add(source.getEntity());
        } else {
            for (Entity e : level.getAllEntities()) {
                if (e.m_146910_() || !e.m_6084_()) continue;
                if (kind != 'e' && !(e instanceof Player)) continue;
                found.add(e);
            }
        }
        found.removeIf(e -> !matches(e, args, origin));
        String sort = args.getOrDefault("sort", kind == 'p' ? "nearest" : kind == 'r' ? "random" : "arbitrary");
        Comparator<Entity> byDistance = Comparator.comparingDouble(e -> distSq(e, origin));
        if (sort.equals("nearest")) found.sort(byDistance);
        else if (sort.equals("furthest")) found.sort(byDistance.reversed());
        else if (sort.equals("random")) Collections.shuffle(found, level.random);
        // A limit below 1 is accepted here, unlike Minecraft: 0 yields an empty list.
        int limit = args.containsKey("limit") ? Integer.parseInt(args.get("limit")) : (kind == 'p' || kind == 'r' || kind == 's') ? 1 : Integer.MAX_VALUE;
        return found.size() > limit ? new ArrayList<>(found.subList(0, limit)) : found;
    }

    private static boolean matches(Entity e, Map<String, String> args, Vec3 origin) {
        for (Map.Entry<String, String> a : args.entrySet()) {
            String v = a.getValue();
            switch (a.getKey()) {
                case "type": {
                    boolean neg = v.startsWith("!");
                    boolean is = Level.idOf(e).equals(location(neg ? v.substring(1) : v).toString());
                    if (is == neg) return false;
                    break;
                }
                case "distance": {
                    double d = Math.sqrt(distSq(e, origin));
                    int dots = v.indexOf("..");
                    double min = dots < 0 ? Double.parseDouble(v) : dots == 0 ? Double.NEGATIVE_INFINITY : Double.parseDouble(v.substring(0, dots));
                    double max = dots < 0 ? min : dots + 2 == v.length() ? Double.POSITIVE_INFINITY : Double.parseDouble(v.substring(dots + 2));
                    if (d < min || d > max) return false;
                    break;
                }
                case "name": {
                    boolean neg = v.startsWith("!");
                    String name = e instanceof Player p ? p.m_36316_().getName() : e.getName().getString();
                    if (name.equals(neg ? v.substring(1) : v) == neg) return false;
                    break;
                }
                // Unknown options are ignored here, while Minecraft rejects them.
                default: break;
            }
        }
        return true;
    }

    private static double distSq(Entity e, Vec3 o) {
        double dx = e.m_20185_() - o.f_82479_, dy = e.m_20186_() - o.f_82480_, dz = e.m_20189_() - o.f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- arguments
    private static ResourceLocation location(String id) { return new ResourceLocation(id.contains(":") ? id : "minecraft:" + id); }

    private static boolean isCoord(String s) { return s.startsWith("~") || s.matches("-?[0-9.]+"); }

    private static double coord(String s, double base, boolean center) {
        if (s.startsWith("~")) return base + (s.length() > 1 ? Double.parseDouble(s.substring(1)) : 0.0D);
        if (s.startsWith("^")) throw new IllegalArgumentException("local coordinates are not supported");
        double v = Double.parseDouble(s);
        return center && !s.contains(".") ? v + 0.5D : v;
    }

    private static int blockCoord(String s, double base) { return (int) Math.floor(coord(s, base, false)); }

    private static Vec3 vec(CommandSourceStack source, List<String> t, int i) {
        Vec3 p = source.getPosition();
        return new Vec3(coord(t.get(i), p.f_82479_, true), coord(t.get(i + 1), p.f_82480_, false), coord(t.get(i + 2), p.f_82481_, true));
    }

    private static List<String> tokens(String text) {
        List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        int depth = 0;
        for (char c : text.trim().toCharArray()) {
            if (c == '[') depth++;
            if (c == ']') depth--;
            if (c == ' ' && depth == 0) { if (cur.length() > 0) out.add(cur.toString()); cur.setLength(0); }
            else if (c != ' ' || depth == 0) cur.append(c);
        }
        if (cur.length() > 0) out.add(cur.toString());
        return out;
    }
}
