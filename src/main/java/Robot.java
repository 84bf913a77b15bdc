/*
 * Models a two-wheeled robot whose left and right wheel speeds set its position and its heading in
 * degrees, and keeps a JavaFX Group of shapes matched to that pose. draw builds the shapes once,
 * and setPose and move(dt) then shift and rotate the group. updateVelocity turns the wheel speeds
 * into the vx, vy that intersect_window reads, so it has to run before each wall check.
 */
import javafx.collections.ObservableList;
import javafx.scene.Group;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.ClosePath;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.PathElement;
import javafx.scene.shape.Rectangle;

public class Robot {
	double px, py;  // 位置
	double theta;   // 方向
	double vl, vr;  // 左右の車輪の速度
	double vx, vy;  // 速度(x, y成分)．内部計算用．
	double mass;
	/**
	 * Equal to the drawn circle's radius, so the wall test stops the robot when its outline
	 * touches an edge.
	 */
	double radius = 15;  // 外接円（壁との衝突判定用）の半径
	Color color;

	Group grp = new Group();  // 画像を部品ごとに回転するために，Groupにまとめる．

	Robot(){
		color = Color.WHITE;
		setPose(50, 50, 0);
		// Equal and opposite wheels (vr 7, vl -7) make showVelocity report a spin.
		setVelocity(7, -7);
	}

	Robot(int x, int y, int vr, int vl, Color c){
		setPose(x, y, 0);
		setVelocity(vr, vl);
		color = c;
	}

	@Override
	public String toString(){
		return "("+px+", "+py+") " + color;
	}

	public void move(){
		px += vl;
		py += vr;
	}

	//ロボット姿勢(位置と向き)を設定．
	public void setPose(double x, double y, double th){
		px = x;
		py = y;
		theta = th;
		grp.setTranslateX(px);
		grp.setTranslateY(py);
		grp.setRotate(theta);
	}

	//ロボット速度を設定
	public void setVelocity(double vvr, double vvl){
		vr = vvr;
		vl = vvl;
	}

	public String showVelocity(){
		double radius;  //回転半径
		double period;  //回転周期
		String rotateDir;  // Panel に表示用の，回転方向の表示
		double distVRL = 12;

		if(vr == vl){
			if(Math.abs(vr) > 0)
				return String.format("linear motion, v = %.1f", vr);
			else
				return "Robot stopped";
		}else{
			// Radius is half the 12-unit wheel spacing times (vr+vl)/(vr-vl): with vr 24 and vl 22
			// it is 6*46/2 = 138, and the period is 24/2 = 12 (in units of PI), positive, so
			// counterclockwise.
			radius = Math.abs((distVRL/2)*(vr+vl)/(vr-vl));
			period = 2*distVRL/(vr-vl);
			rotateDir = (period > 0) ? "counterclockwise" : "clockwise";
			period = Math.abs(period);

			if(radius == 0)  //スピンの場合
				return String.format("vr %.1f vl %.1f    spin,    period = %.1f PI %s", vr, vl, period, rotateDir);
			else //移動ロボットの場合
				return String.format("vr %.1f vl %.1f    radius %.1f,   period %.1f PI %s", vr, vl, radius, period, rotateDir);
		}
	}

	//relative vel. of VL and VR -> x, y components (absolute)
	public void updateVelocity(){
		// Forward speed is the wheel average, and vx, vy hold only for the current theta, so this
		// must run again after the heading changes.
		double v = 0.5*(vr+vl);
		double thrad = Math.toRadians(theta);
		vx = v*Math.cos(thrad);
		vy = v*Math.sin(thrad);
	}


	//dt秒だけ移動した時の新しい位置と向きを計算（ユーザーPanelから呼ばれる）
	public void move(double dt){
		double degToRad = Math.PI / 180;  //定数PI/180: degからradianへの変換用定数
		// Heading change in degrees from the wheel difference over the 12-unit spacing: with vr
		// 24, vl 22 and dt 0.05 it is -0.1/0.209 ≈ -0.48 degrees, while ds is 23*0.05 = 1.15.
		double dth = (vl-vr)*dt/(12*degToRad);
		double ds = 0.5*(vr+vl)*dt;
		// The step follows the heading from before this step's rotation.
		double thrad = theta*degToRad;
		px += ds*Math.cos(thrad);
		py += ds*Math.sin(thrad);
		theta += dth;
		grp.setTranslateX(px);
		grp.setTranslateY(py);
		grp.setRotate(theta);
	}

	//ロボットの表示
	public void draw(Pane panel){
		// The shapes are centred on the robot with the arrow tip on +x, so rotating the group by
		// theta points the arrow along the heading.
		Circle circle = new Circle(0, 0, radius);
		circle.setFill(Color.TRANSPARENT);
		
		
		//矢印形のpath
		Path arrow = new Path();
		ObservableList<PathElement> plist = arrow.getElements();
		plist.add(new MoveTo(-8,10));
		plist.add(new LineTo(12,10));
		plist.add(new LineTo(16,0));
		plist.add(new LineTo(12,-10));
		plist.add(new LineTo(-8,-10));
		plist.add(new ClosePath());  // コレを入れないと，閉じたパスにならず，フィルされない．
		arrow.setFill(color);

		//ロボットの車輪
		Rectangle ltire = new Rectangle(-4, -8, 8, 4);
		Rectangle rtire = new Rectangle(-4, 4, 8, 4);
		ltire.setFill(Color.BLACK);
		rtire.setFill(Color.BLACK);

		grp.getChildren().addAll(circle, arrow, ltire, rtire);
		panel.getChildren().add(grp);
	}

	//ロボットが壁とぶつかるまでの時間を求める
	//並進方向のみ考える．
	//返値について．ぶつからない場合には1000が返る．ぶつかる場合には，ぶつかるまでの時間
	public double intersect_window(double wd, double ht){
		// Each axis gives the time for the outline to reach the wall it moves toward, and the
		// smaller time wins; 1000 stands when both components are zero.
		double t = 1000;

		if(vx < 0){ //walk left
			double t1 = (px-radius)/(-vx);
			if(t1 < t) t = t1;
		}else if(vx > 0){
			double t1 = (wd-px-radius)/vx;
			if(t1 < t) t = t1;
		}

		if(vy < 0){ //walk up
			double t2 = (py-radius)/(-vy);
			if(t2 < t) t = t2;
		}else if(vy > 0){
			double t2 = (ht-py-radius)/vy;
			if(t2 < t) t = t2;
		}

		return t;
	}



}//end of Robot class
