/*
 * Draws a smooth stroked line through stored points, joining each consecutive pair with a cubic
 * curve in the color_fall colour. Points are appended with addPoint and removed with clearPoints.
 * Neither of these calls invalidate, so changes appear on the next redraw.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.brametra.magic_star.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* 微型线
 */
public class DrawLineView extends View {

	
	public DrawLineView(Context context) {
		super(context);
	}
	
	public DrawLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public DrawLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Each point is a map with keys "Xpos" and "Ypos"; drawSegment expects both keys to be
	 * present.
	 */
	private List<Map<String, Float>> points = new ArrayList<Map<String, Float>>();
	private Paint paint = new Paint();
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setColor(ContextCompat.getColor(getContext(),R.color.color_fall));
		paint.setAntiAlias(true);
		paint.setStrokeWidth(2);
		paint.setStyle(Paint.Style.STROKE);
		// With fewer than two points the loop never runs and nothing is drawn.
		for (int i = 0; i < points.size() - 1; i++)
			drawSegment(canvas, points.get(i), points.get(i + 1));
	}
	
	// 绘制每一段线
	private void drawSegment(Canvas cavas, Map<String, Float> startPoint,
			Map<String, Float> endPoint) {
		// Both control points share the midpoint x, one at the start y and one at the end y, which
		// gives an S-shaped step. For (0, 10) to (20, 30) the controls are (10, 10) and (10, 30).
		// The int casts truncate, so start x 0 and end x 5 give a control x of 2.
		int control_x = (int) ((startPoint.get("Xpos") + endPoint.get("Xpos")) / 2);
		Point point1 = new Point();
		Point point2 = new Point();
		point1.y = startPoint.get("Ypos").intValue(); // 第一个控制点
		point1.x = control_x;
		point2.y = endPoint.get("Ypos").intValue(); // 第二个控制点
		point2.x = control_x;

		Path path = new Path();
		path.moveTo(startPoint.get("Xpos"), startPoint.get("Ypos")); // 移动到开始点
		// 三次贝瑟尔曲线
		path.cubicTo(point1.x, point1.y, point2.x, point2.y, endPoint.get("Xpos"), endPoint.get("Ypos"));
		cavas.drawPath(path, paint);
	}

	// 添加一个点到集合中，Xpos、Ypos是xy轴数值
	public void addPoint(float Xpos, float Ypos) {
		Map<String, Float> position = new HashMap<String, Float>();
		position.put("Xpos", Xpos);
		position.put("Ypos", Ypos);
		points.add(position);
	}
	
	// 清空所有点
	public void clearPoints() {
		points.clear();
	}
}
