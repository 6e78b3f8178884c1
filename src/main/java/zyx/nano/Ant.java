/*
 * A Robocode robot that, on each scan, turns perpendicular to the enemy, locks the radar, leads
 * the gun linearly and fires full power. An enemy energy drop is read as a shot, so recorded
 * energy is adjusted on bullet hits.
 */
package zyx.nano;

import java.awt.Color;

import robocode.AdvancedRobot;
import robocode.BulletHitEvent;
import robocode.HitByBulletEvent;
import robocode.HitWallEvent;
import robocode.Rules;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class Ant extends AdvancedRobot
{
	private static final double HALF_PI = Math.PI/2;

	private float old_energy_ = 100;
	private int direction_;

	public void run()
	{
		setAdjustGunForRobotTurn(true);
		setAdjustRadarForGunTurn(true);
		setAllColors(Color.BLACK);
		setTurnRadarRightRadians(10000);
		direction_=1;
	}

	public void onScannedRobot(ScannedRobotEvent e)
	{
		float energy_diff;
		double bearing;

		energy_diff = old_energy_ - (float)e.getEnergy();
		old_energy_ = (float)e.getEnergy();

		// Precedence gives (round % 5) & 1, so remainders 0, 2 and 4 move only after a detected
		// shot; round 7 gives 2 and uses that mode.
		if((getRoundNum() % 5 & 1) == 0) {
			if(energy_diff > 0.09 && getDistanceRemaining() == 0) {
				setAhead(40*direction_);
			}
		}
		else {
			setAhead(120*direction_);
		}

		setTurnRightRadians(Utils.normalRelativeAngle(e.getBearingRadians()+HALF_PI));

		bearing = getHeadingRadians()+e.getBearingRadians();
		// Turning 2.1 times the offset overshoots the enemy so the radar keeps sweeping across it.
		setTurnRadarRightRadians(Utils.normalRelativeAngle(bearing-getRadarHeadingRadians())*2.1);
		// Leads by the enemy's lateral velocity divided by 11, the speed of a power-3 bullet.
		setTurnGunRightRadians(Utils.normalRelativeAngle(bearing+e.getVelocity()*Math.sin(e.getHeadingRadians()-bearing)/11.0-getGunHeadingRadians()));

		fire(3);
	}

	public void onBulletHit(BulletHitEvent e) {
		old_energy_ -= 16;
	}

	public void onHitByBullet(HitByBulletEvent e) {
		old_energy_ += Rules.getBulletHitBonus(e.getPower());
		direction_ = -direction_;
	}

	public void onHitWall(HitWallEvent e) {
		direction_ = -direction_;
	}
}
