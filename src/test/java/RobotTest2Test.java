/*
 * Tests that start the JavaFX toolkit once, then check RobotTest2's window, Robot's motion and
 * edge-timing maths, TestPanel halting a robot at the top edge, and the velocity text. The window
 * is built on the FX thread and handed back through a future; the other tests call Robot and
 * TestPanel directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import org.junit.BeforeClass;
import org.junit.Test;

public class RobotTest2Test {
	@BeforeClass public static void startToolkit(){
		// Platform.startup may run only once per JVM, so it sits in the per-class setup.
		Platform.startup(() -> {});
	}

	@Test public void startShowsPanelAndMotionLabel() throws Exception {
		CompletableFuture<Stage> shown = new CompletableFuture<>();
		Platform.runLater(() -> {
			Stage stage = new Stage();
			new RobotTest2().start(stage);
			shown.complete(stage);
		});
		// Waits up to ten seconds for the FX thread to build the stage; a timeout fails the test.
		Stage stage = shown.get(10, TimeUnit.SECONDS);
		BorderPane panel = (BorderPane) stage.getScene().getRoot();
		assertEquals("robot test 2", stage.getTitle());
		assertTrue(panel.getCenter() instanceof TestPanel);
		assertEquals("   vr 24.0 vl 22.0    radius 138.0,   period 12.0 PI counterclockwise",
				((Label) panel.getBottom()).getText());
	}

	@Test public void moveGoesAlongHeadingAndTurnsByWheelDifference(){
		Robot straight = new Robot(100, 100, 10, 10, Color.RED);
		straight.move(0.5);
		// Equal wheel speeds of 10 over 0.5 give 5 units along heading 0, so px goes from 100 to
		// 105.
		assertEquals(105, straight.px, 1e-9);
		assertEquals(100, straight.py, 1e-9);
		assertEquals(0, straight.theta, 1e-9);

		Robot turning = new Robot(100, 100, 24, 12, Color.RED);
		turning.move(0.5);
		// The mean speed (24+12)/2 = 18 times 0.5 gives 9; the heading change is (12−24)·0.5/12 =
		// −0.5 radians.
		assertEquals(109, turning.px, 1e-9);
		assertEquals(Math.toDegrees((12 - 24) * 0.5 / 12), turning.theta, 1e-9);
	}

	@Test public void intersectWindowGivesTimeToNearestEdge(){
		Robot robot = new Robot(300, 200, 0, 0, Color.RED);
		robot.updateVelocity();
		assertEquals(1000, robot.intersect_window(400, 400), 0);

		robot.setPose(300, 200, -45);
		robot.setVelocity(10, 10);
		robot.updateVelocity();
		// At −45 degrees with speed 10, the x speed is 10·√0.5 ≈ 7.07, so covering 85 units takes
		// about 12.02.
		assertEquals((400 - 300 - 15) / (10 * Math.sqrt(0.5)), robot.intersect_window(400, 400), 1e-9);
	}

	@Test public void updateStopsRobotTouchingTopEdge(){
		TestPanel tp = new TestPanel();
		tp.status = new Label();
		tp.resize(420, 420);
		// The 1000-step cap stops a robot that never halts from hanging the test.
		for(int n = 0; n < 1000 && (tp.robot.vr != 0 || tp.robot.vl != 0); n++)
			tp.update();
		assertEquals(0, tp.robot.vr, 0);
		assertEquals(0, tp.robot.vl, 0);
		// The robot halts when its centre is one radius below y = 0.
		assertEquals(tp.robot.radius, tp.robot.py, 1e-6);
		assertEquals("   Robot stopped", tp.status.getText());
	}

	@Test public void showVelocityTellsEachKindOfMotion(){
		assertEquals("Robot stopped", new Robot(0, 0, 0, 0, Color.RED).showVelocity());
		assertEquals("linear motion, v = 10.0", new Robot(0, 0, 10, 10, Color.RED).showVelocity());
		assertEquals("vr 7.0 vl -7.0    spin,    period = 1.7 PI counterclockwise", new Robot().showVelocity());
		assertEquals("vr 22.0 vl 24.0    radius 138.0,   period 12.0 PI clockwise",
				new Robot(0, 0, 22, 24, Color.RED).showVelocity());
	}
}
