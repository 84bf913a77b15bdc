/*
 * Draws a red grid and one robot, then advances the robot 0.05 s per timer call. Each update
 * recomputes the velocity components and the time to the nearest window edge, then either takes a
 * normal step or moves exactly to the edge and stops the robot.
 */
import javafx.collections.ObservableList;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.PathElement;

class TestPanel extends Pane {
	int wait;
	double wd, ht;  //width and height of window
	Robot robot;
	double simtime = 0;
	int stage = 0;
	Label status;  // 画面下のメッセージ表示

	TestPanel(){

		//***** show grid lines
		Path grid = new Path();
		ObservableList<PathElement> glist = grid.getElements();
		// Nine lines each way, 50 px apart, span 10 to 410; the robot starts at 210, 210, the grid
		// centre.
		for(int n = 0; n < 9; n++){
			glist.add(new MoveTo(10, 10+n*50));
			glist.add(new LineTo(410, 10+n*50));
			glist.add(new MoveTo(10+n*50, 10));
			glist.add(new LineTo(10+n*50, 410));
		}
		grid.setStroke(Color.RED);
		this.getChildren().add(grid);
		//*****

		//add robot
		robot = new Robot(210, 210, 24, 22, Color.rgb(180, 180, 255));
		robot.draw(this);
	}//constructor

	//画面下のラベルにロボットの速度を表示する．
	public void showVelocity(){
		status.setText("   "+robot.showVelocity());
	}

	//一定の時間[sec]ごとに呼ばれる．一定時間の刻みで，現時点の位置と向きをロボットインスタンスに保持させる
	public void update(){
		wd = this.getWidth();
		ht = this.getHeight();

		double timeslice = 0.05;  //一定の時間[sec]ごとに呼ばれるので，この時間を，デフォルトの時間刻みにする
		double remain = 1.0;      //このループ全体の動きを，1[sec]で移動させる．
		double tt;                //1[sec]の間に，いつ（何sec後に）衝突するのかの変数

		robot.updateVelocity();
		tt = robot.intersect_window(wd, ht); //（壁との）衝突時間を取得
		// remain is the smaller of one second and the time to the wall, and is only compared with
		// timeslice.
		if(tt < remain) remain = tt;   //衝突検知

		if(remain <= timeslice){  //時間刻み以内に，範囲外に飛び出す．
			robot.move(remain);   //そこまでの時間だけ動かす．
			// Once stopped, vx and vy are zero, so later calls get 1000 and take zero-length
			// steps.
			robot.setVelocity(0, 0);  //そしてロボットを停止
			showVelocity();
		}else{
			robot.move(timeslice);
		}

		simtime += timeslice;
	}//end of update

}//end of TestPanel class
