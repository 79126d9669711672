/*
 * Runs each pregen and lon command on the shared test server and checks the replies that Host
 * captures from standard output during the tick that runs the command. Expected figures come from
 * Host's setup: three zombies, two cows, a bat, four dropped items, two experience orbs, the
 * player and a 40 ms latency. Because the server is shared, figures that earlier tests may change,
 * such as loaded chunks, are read from the level rather than fixed.
 */
package obnedor.lon.mod;

import static obnedor.lon.mod.Host.LEVEL;
import static obnedor.lon.mod.Host.PLAYER;
import static obnedor.lon.mod.Host.SERVER;
import static obnedor.lon.mod.Host.loadedChunks;
import static obnedor.lon.mod.Host.run;
import static obnedor.lon.mod.Host.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;
import java.util.stream.StreamSupport;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.EntityType;

import obnedor.lon.mod.memory.AutoPregenManager;
import obnedor.lon.mod.memory.NotificationManager;

import org.junit.jupiter.api.Test;

class CommandsTest {

    @Test
    void pregenRunsToCompletionThenReportsNoneActive() {
        // Radius 5 queues (2·5 + 1)² = 121 chunks, a square from -5 to 5 on both axes; the
        // getChunkNow checks below probe two opposite corners.
        assertTrue(run("/pregen 5").contains("Pre-generation started: §e121§a chunks queued"));
        assertTrue(run("/pregen status").contains("Pre-generation: §e10§7 / §e121§7 chunks"));
        // The start and status calls took two ticks; twelve more are enough to print progress at
        // 100 and then completion.
        String progress = tick(12);
        assertTrue(progress.contains("[Player] §7Pre-generation: §e100§7 / §e121§7 chunks"), progress);
        assertTrue(progress.contains("[Player] §aPre-generation completed: §e121§a chunks"), progress);
        assertNotNull(LEVEL.getChunkSource().getChunkNow(-5, 5));
        assertNotNull(LEVEL.getChunkSource().getChunkNow(5, -5));
        assertTrue(run("/pregen status").contains("§7No active pre-generation"));
    }

    @Test
    void pregenRefusesBadRadiusSecondRunAndStopWithNone() {
        // The radius is bounded 1 to 1000, so 0 and 1001 fail while the argument is parsed, before
        // the command body runs.
        assertTrue(run("/pregen 0").contains("[Player] §cInteger 0 is below the minimum 1"));
        assertTrue(run("/pregen 1001").contains("[Player] §cInteger 1001 is above the maximum 1000"));
        assertTrue(run("/pregen stop").contains("[Player] §c§7No active pre-generation"));
        // The reply is ignored; the refusal that follows proves this run started.
        run("/pregen 20");
        assertTrue(run("/pregen 3").contains("§cA pre-generation is already running"));
        // Stopping leaves the shared server with no run, which the status check confirms.
        assertTrue(run("/pregen stop").contains("§ePre-generation stopped"));
        assertTrue(run("/pregen status").contains("No active pre-generation"));
    }

    @Test
    void onlyOperatorsChangeTheServer() {
        // A level-0 source for the same player; the dispatcher skips nodes whose requirement this
        // source fails, so each gated command's first word reads as unknown.
        CommandSourceStack player = new CommandSourceStack(SERVER, LEVEL, PLAYER, PLAYER.position(), 0);
        // Counted beforehand so the later comparison shows that entities clear removed nothing.
        long entities = StreamSupport.stream(LEVEL.getAllEntities().spliterator(), false).count();
        for (String command : new String[] {"/pregen 3", "/pregen stop", "lon memory gc", "lon entities clear",
                "lon autopregen off", "lon notify off"}) {
            assertTrue(run(command, player).contains("[Player] §cUnknown command word"), command);
        }
        assertTrue(run("/pregen status", player).contains("No active pre-generation"));
        assertEquals(entities, StreamSupport.stream(LEVEL.getAllEntities().spliterator(), false).count());
        assertTrue(AutoPregenManager.enabled && NotificationManager.isEnabled());
    }

    @Test
    void memoryShowsHeapAndGcReportsWhatItFreed() {
        // The same integer MB division is needed for the max figure to match exactly.
        long max = Runtime.getRuntime().maxMemory() / 1024 / 1024;
        assertTrue(Pattern.compile("Memory: used §e\\d+MB§7, total §e\\d+MB§7, max §e" + max + "MB").matcher(run("lon memory")).find());
        // -? also accepts a negative freed figure, so the check holds whatever the collector
        // reclaims.
        assertTrue(Pattern.compile("GC freed §e-?\\d+MB§a, now used §e\\d+MB").matcher(run("lon memory gc")).find());
    }

    @Test
    void entitiesCountByCategoryInBothWaysAndClearKeepsXpOrbs() {
        // 13 is the player plus Host's 12 entities: 3 zombies as monsters, 2 cows and a bat as
        // creatures, and 4 items, 2 orbs and the player as misc.
        assertTrue(run("lon entities").contains("Entities: §e13§7 (monsters §c3§7, creatures §a3§7, misc §e7§7)"));
        assertTrue(run("lon async entities").contains("counted in parallel: §e13§7 (monsters §c3§7, creatures §a3§7, misc §e7§7)"));
        // Only the 4 items go, so misc falls from 7 to 3 and the two orbs remain, as the final
        // count checks.
        assertTrue(run("lon entities clear").contains("Removed §e4§a dropped items"));
        assertTrue(run("lon entities").contains("Entities: §e9§7 (monsters §c3§7, creatures §a3§7, misc §e3§7)"));
        assertEquals(2, StreamSupport.stream(LEVEL.getAllEntities().spliterator(), false)
                .filter(entity -> entity.getType() == EntityType.EXPERIENCE_ORB).count());
    }

    @Test
    void chunksReportAndThreadsAnswerFromTheLevelAndMachine() {
        // The expected figure comes from the level itself, so the check holds however many chunks
        // earlier tests loaded.
        assertTrue(run("lon chunks").contains("§a已加载区块: §e" + loadedChunks()));
        int entities = (int) StreamSupport.stream(LEVEL.getAllEntities().spliterator(), false).count();
        // Both counts are taken just before the report's tick, which must add neither entities nor
        // chunks for them to match.
        int chunks = loadedChunks();
        String report = run("lon report");
        assertTrue(report.contains("§6=== Lon server report ===\n§7TPS: §a20.0\n§7Memory: §"), report);
        assertTrue(report.contains("\n§7Entities: §e" + entities + "\n§7Loaded chunks: §e" + chunks), report);
        assertTrue(run("lon threads").contains("Available processors: §e" + Runtime.getRuntime().availableProcessors()));
    }

    @Test
    void pingAnswersThePlayerAndRefusesTheConsole() {
        // 40 ms is the latency Host gives its player.
        assertTrue(run("lon ping").contains("[Player] §7Your latency: §a40ms"));
        // The server's own source has no player behind it, so the command refuses it.
        assertTrue(run("lon ping", SERVER.createCommandSourceStack()).contains("[Server] §cOnly a player can use this command"));
    }

    @Test
    void helpNamesEveryCommand() {
        String help = run("lon help");
        for (String command : new String[] {"/pregen <radius>", "/pregen stop", "/pregen status", "/lon memory [gc]",
                "/lon tps [history]", "/lon entities [clear]", "/lon async entities", "/lon chunks", "/lon report",
                "/lon threads", "/lon mods", "/lon ping", "/lon notify [on|off]", "/lon autopregen [on|off]", "/lon help"}) {
            assertTrue(help.contains(command), command);
        }
    }

    @Test
    void modsListsLonWithItsVersion() {
        String mods = run("lon mods");
        assertTrue(mods.contains("Loaded mods: §e1\n§7- §elon-mod §71.0.0"), mods);
    }

    @Test
    void unknownAndIncompleteCommandsAreRefused() {
        assertTrue(run("lon nothing").contains("[Player] §cUnknown command word 'nothing'"));
        // 'lon' alone reaches a node with no command attached, so dispatch fails as incomplete.
        assertTrue(run("lon").contains("[Player] §cIncomplete command 'lon'"));
    }
}
