/*
 * Starts the JavaFX application: it builds a TestPanel, calls its update every 50 ms from an
 * endlessly repeating Timeline, and places the panel above a status label.
 */
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Application;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;
import javafx.util.Duration;

public class RobotTest2 extends Application {
	@Override public void start(Stage primaryStage){
		TestPanel tp = new TestPanel();
		//approach for events
		EventHandler<ActionEvent> handleStepAction = e -> {
			tp.update();
		};
		// タイマーの生成   0.05秒毎にイベント発生(1/0.05)回/sec
		Timeline timeline = new Timeline(new KeyFrame(Duration.millis(50), handleStepAction));
		timeline.setCycleCount(Timeline.INDEFINITE);
		timeline.play();

		BorderPane panel = new BorderPane();

		Label bottomLabel = new Label();
		// The label must be assigned before tp.showVelocity, which writes into it.
		tp.status = bottomLabel;
		tp.showVelocity();


		panel.setCenter(tp);
		panel.setBottom(bottomLabel);

		// A 440 by 460 scene leaves room for the grid, which reaches 410, and for the label under
		// it.
		Scene s = new Scene(panel, 440, 460);
		primaryStage.setTitle("robot test 2");
		primaryStage.setScene(s);
		primaryStage.show();

	}//end of start

	public static void main(String[] args) {
		launch(args);
	}
}//end of RobotTest2class
