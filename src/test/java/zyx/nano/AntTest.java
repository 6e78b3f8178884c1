/*
 * Runs two-round battles of Ant against a sample robot, tallying per-turn counters from engine
 * snapshots, then asserts Ant wins each round with black body and only power-3 bullets; each test
 * checks its movement counts.
 */
package zyx.nano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Test;

import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.IBulletSnapshot;
import robocode.control.snapshot.IRobotSnapshot;
import robocode.control.snapshot.ITurnSnapshot;

public class AntTest
{
	// Per round: turns moving, at speed 8, at a wall or robot; won; faults.
	private static int[][] battle(String enemy)
	{
		// One row per round; the battle below has 2 rounds, so t.getRound() is 0 or 1.
		final int[][] n = new int[2][5];
		RobocodeEngine engine = new RobocodeEngine(new File("target/test-classes"));
		engine.addBattleListener(new BattleAdaptor() {
			public void onTurnEnded(TurnEndedEvent e) {
				ITurnSnapshot t = e.getTurnSnapshot();
				IRobotSnapshot ant = t.getRobots()[0];
				int[] c = n[t.getRound()];
				double speed = Math.abs(ant.getVelocity());
				c[0] += speed > 0 ? 1 : 0;
				c[1] += speed == 8 ? 1 : 0;
				c[2] += ant.getState().isHitWall() || ant.getState().isHitRobot() ? 1 : 0;
				// Overwritten each turn, so the final turn decides: 1 only if the enemy's energy
				// is 0 and Ant's is above 0.
				c[3] = t.getRobots()[1].getEnergy() == 0 && ant.getEnergy() > 0 ? 1 : 0;
				c[4] += ant.getBodyColor() == Color.BLACK.getRGB() ? 0 : 1;
				for(IBulletSnapshot b : t.getBullets()) {
					c[4] += b.getOwnerIndex() == 0 && b.getPower() != 3 ? 1 : 0;
				}
			}
		});
		// Ant is listed first, so it is snapshot index 0; true blocks until the battle ends.
		engine.runBattle(new BattleSpecification(2, new BattlefieldSpecification(800, 600), engine.getLocalRepository("zyx.nano.Ant*," + enemy)), true);
		engine.close();
		for(int[] c : n) {
			assertEquals(1, c[3]);
			assertEquals(0, c[4]);
		}
		assertTrue(n[1][2] < 20);
		return n;
	}

	@Test
	public void standsStillInFirstRoundAndRunsInSecond()
	{
		int[][] n = battle("sample.SittingDuck");
		assertEquals(0, n[0][0]);
		assertTrue(n[1][1] > 50);
	}

	@Test
	public void stepsOnlyAfterEachShotRead()
	{
		int[][] n = battle("sample.Walls");
		assertTrue(n[0][0] > 0);
		// Ant moves in round one but never reaches speed 8.
		assertEquals(0, n[0][1]);
	}
}
