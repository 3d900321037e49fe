// Stand-in for the cocos2d-android engine (not served by any registry): the scene graph node, with the members the
// game calls. Nothing is rendered: draw() does nothing, and visit() only walks the visible nodes.
package org.cocos2d.nodes;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
	private static class Timer {
		String selector;
		Method method;
		float interval;
		float elapsed = -1;
	}

	protected final List<CCNode> children = new ArrayList<CCNode>();
	private final List<Timer> timers = new ArrayList<Timer>();
	private final List<CCAction> actions = new ArrayList<CCAction>();
	private CCNode parent;
	private int zOrder;
	private int tag = -1;
	private CGPoint position = CGPoint.zero();
	private CGPoint anchorPoint = CGPoint.zero();
	private CGSize contentSize = CGSize.make(0, 0);
	private float scaleX = 1, scaleY = 1, rotation;
	private boolean visible = true;
	private boolean isRunning;

	public void addChild(CCNode child) {
		addChild(child, 0, -1);
	}

	public void addChild(CCNode child, int z) {
		addChild(child, z, -1);
	}

	public void addChild(CCNode child, int z, int tag) {
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z)
			i++;
		children.add(i, child);
		child.parent = this;
		child.zOrder = z;
		child.tag = tag;
		if (isRunning)
			child.onEnter();
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (!children.remove(child))
			return;
		if (child.isRunning)
			child.onExit();
		if (cleanup)
			child.cleanup();
		child.parent = null;
	}

	public void removeChildByTag(int tag, boolean cleanup) {
		CCNode child = getChildByTag(tag);
		if (child != null)
			removeChild(child, cleanup);
	}

	public CCNode getChildByTag(int tag) {
		for (CCNode c : children)
			if (c.tag == tag)
				return c;
		return null;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public void setPosition(CGPoint p) {
		position = CGPoint.make(p.x, p.y);
	}

	public CGPoint getPosition() {
		return CGPoint.make(position.x, position.y);
	}

	public void setAnchorPoint(CGPoint p) {
		anchorPoint = CGPoint.make(p.x, p.y);
	}

	public void setContentSize(CGSize s) {
		contentSize = CGSize.make(s.width, s.height);
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float r) {
		rotation = r;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public void onEnter() {
		isRunning = true;
		for (CCNode c : new ArrayList<CCNode>(children))
			c.onEnter();
	}

	public void onEnterTransitionDidFinish() {
		for (CCNode c : new ArrayList<CCNode>(children))
			c.onEnterTransitionDidFinish();
	}

	public void onExit() {
		for (CCNode c : new ArrayList<CCNode>(children))
			c.onExit();
		isRunning = false;
	}

	/** Stops the actions and timers of this node and of its children. */
	public void cleanup() {
		stopAllActions();
		timers.clear();
		for (CCNode c : children)
			c.cleanup();
	}

	public void schedule(String selector) {
		schedule(selector, 0);
	}

	/** Calls this node's public method selector(float dt) every interval seconds while the node is running. */
	public void schedule(String selector, float interval) {
		for (Timer t : timers)
			if (t.selector.equals(selector)) {
				t.interval = interval;
				return;
			}
		Timer t = new Timer();
		t.selector = selector;
		t.interval = interval;
		try {
			t.method = getClass().getMethod(selector, float.class);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(selector, e);
		}
		timers.add(t);
	}

	public void unschedule(String selector) {
		for (Timer t : timers)
			if (t.selector.equals(selector)) {
				timers.remove(t);
				return;
			}
	}

	public CCAction runAction(CCAction action) {
		action.startWithTarget(this);
		actions.add(action);
		return action;
	}

	public void stopAllActions() {
		for (CCAction a : new ArrayList<CCAction>(actions))
			a.stop();
		actions.clear();
	}

	/** One frame of this subtree's timers. */
	void tickTimers(float dt) {
		for (Timer t : new ArrayList<Timer>(timers)) {
			if (!timers.contains(t))
				continue;
			t.elapsed = t.elapsed < 0 ? 0 : t.elapsed + dt;
			if (t.elapsed >= t.interval) {
				float elapsed = t.elapsed;
				t.elapsed = 0;
				perform(t.method, this, elapsed);
			}
		}
		for (CCNode c : new ArrayList<CCNode>(children))
			if (c.parent == this)
				c.tickTimers(dt);
	}

	/** One frame of this subtree's actions. */
	void tickActions(float dt) {
		for (CCAction a : new ArrayList<CCAction>(actions)) {
			if (!actions.contains(a))
				continue;
			a.step(dt);
			if (a.isDone()) {
				a.stop();
				actions.remove(a);
			}
		}
		for (CCNode c : new ArrayList<CCNode>(children))
			if (c.parent == this)
				c.tickActions(dt);
	}

	/** Calls method on target, passing on what the method throws. */
	public static Object perform(Method method, Object target, Object... args) {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void visit(GL10 gl) {
		if (!visible)
			return;
		// This node is drawn before all its children. cocos2d draws children with negative z
		// first, then the node, then the rest.
		draw(gl);
		for (CCNode c : new ArrayList<CCNode>(children))
			c.visit(gl);
	}

	public void draw(GL10 gl) {
	}

	/** Adds the visible subtree, in drawing order, to list. */
	void collect(List<CCNode> list) {
		if (!visible)
			return;
		list.add(this);
		for (CCNode c : children)
			c.collect(list);
	}

	/** A point in the parent's space to this node's space (cocos2d rotates clockwise). */
	private CGPoint parentToNode(CGPoint p) {
		double r = Math.toRadians(rotation);
		float x = p.x - position.x, y = p.y - position.y;
		float rx = (float) (x * Math.cos(r) - y * Math.sin(r));
		float ry = (float) (x * Math.sin(r) + y * Math.cos(r));
		return CGPoint.make(rx / scaleX + anchorPoint.x * contentSize.width,
				ry / scaleY + anchorPoint.y * contentSize.height);
	}

	/** A point in this node's space to its parent's space. */
	private CGPoint nodeToParent(CGPoint p) {
		double r = Math.toRadians(rotation);
		float x = (p.x - anchorPoint.x * contentSize.width) * scaleX;
		float y = (p.y - anchorPoint.y * contentSize.height) * scaleY;
		return CGPoint.make((float) (x * Math.cos(r) + y * Math.sin(r)) + position.x,
				(float) (-x * Math.sin(r) + y * Math.cos(r)) + position.y);
	}

	public CGPoint convertToWorldSpace(CGPoint nodePoint) {
		CGPoint p = nodePoint;
		for (CCNode n = this; n != null; n = n.parent)
			p = n.nodeToParent(p);
		return p;
	}

	public CGPoint convertToNodeSpace(CGPoint worldPoint) {
		List<CCNode> path = new ArrayList<CCNode>();
		for (CCNode n = this; n != null; n = n.parent)
			path.add(0, n);
		CGPoint p = worldPoint;
		for (CCNode n : path)
			p = n.parentToNode(p);
		return p;
	}

	public CGPoint convertTouchToNodeSpace(MotionEvent event) {
		return convertToNodeSpace(CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY())));
	}
}
