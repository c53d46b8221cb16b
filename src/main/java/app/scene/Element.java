/*
 * Holds the state shared by every scene element: id and name, position and size, visible, enabled,
 * paused, focused and clip flags, a normal and a focus style, listener slots, and two string-keyed
 * maps. Setters store values as given, except setFocused, which consults GestureDispatcher, and
 * move, which goes through setX and setY.
 */
package app.scene;

import android.graphics.Rect;

import app.game.listener.ActionListener;
import app.game.listener.ClickListener;
import app.game.listener.DragListener;
import app.game.listener.FocusListener;
import app.game.listener.GestureDispatcher;
import app.game.listener.SignalListener;
import app.game.listener.TapListener;
import app.game.listener.TimedListener;
import app.game.listener.TouchListener;
import app.game.style.Style;
import app.data.Node;

public abstract class Element {
	// 表ID 
	private String elementId;
	// 表名字
	private String name;

	/**
	 * x and y are offsets: Container adds them to the parent's absolute position, and Root
	 * translates the canvas by them before drawing.
	 */
	private float x;

	private float y;

	private float width;

	private float height;

	private TapListener touchListener;
	// 事件处理器
	private ActionListener messageListener;
	// 是否可见
	private boolean visible = true;
	// 是否可用
	private boolean enabled = true;

	private boolean paused = false;
	// 背景
	private Style style;

	private Style focusStyle;
	// 事件监听器
	private SignalListener eventListener;
	// 移动监听器
	private DragListener gestureListener;

	private TouchListener releaseListener;

	private ClickListener actionListener;

	private FocusListener keyListener;

	private TimedListener updateListener; // 更新工作，这是一个定时回调

	/**
	 * Root sets this on a press and, while drawing, uses it to pick the focus style, then resets
	 * it to the current focus state.
	 */
	private boolean clipContent = false;

	private boolean focused = false;

	/**
	 * Filled from vars entries by ElementBinder and read back through getProperty and getNode.
	 */
	protected PropertyMap properties;

	protected Params params;

	/**
	 * 默认构造函数
	 */
	public Element() {
		this.properties = new PropertyMap();
		this.params = new Params();
	}

	public int getWidthInt() {
		// The cast truncates toward zero, so 9.8 gives 9 and -0.5 gives 0.
		return (int) width;
	}

	public float getHeight() {
		return height;
	}

	public int getHeightInt() {
		return (int) height;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isPaused() {
		return paused;
	}

	public TouchListener getReleaseListener() {
		return releaseListener;
	}

	public ActionListener getMessageListener() {
		return messageListener;
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	/**
	 * 设定更新监听器
	 * 
	 * @param listener
	 */
	public void setUpdateListener(TimedListener listener) {
		this.updateListener = listener;
	}

	/**
	 * 设置是否停止
	 * 
	 * @param paused
	 */
	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/**
	 * 
	 * @param gestureDragHandler
	 */
	public void setGestureListener(DragListener gestureDragHandler) {
		this.gestureListener = gestureDragHandler;
	}

	/**
	 * 使用X坐标
	 * 
	 * @param x
	 */
	public void setX(float x) {
		this.x = x;
	}

	/**
	 * Relative move: dx and dy are added to the current position through the setters, so overrides
	 * of setX or setY also apply.
	 */
	public void move(float dx, float dy) {
		this.setX(x+dx);
		this.setY(y+dy);

	}

	/**
	 * 添加用户事件
	 * 
	 * @param actions
	 */
	public void setMessageListener(ActionListener actions) {
		this.messageListener = actions;
	}

	public void setStyle(Style style) {
		this.style = style;
	}

	/**
	 * 设置触摸响应
	 * 
	 * @param listener
	 */
	public void setTouchListener(TapListener listener) {
		this.touchListener = listener;
	}

	public void setKeyListener(FocusListener listener) {
		this.keyListener = listener;
	}

	/**
	 * 使用Y坐标
	 * 
	 * @param y
	 */
	public void setY(float y) {
		this.y = y;
	}

	public void setFocusStyle(Style style) {
		this.focusStyle = style;
	}

	public void setClipContent(boolean state) {
		this.clipContent = state;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	/**
	 * 设置是否有焦点
	 * 
	 * @param focus
	 */
	public void setFocused(boolean focus) {

		// Focus can only be turned on while GestureDispatcher reports busy; passing false always
		// clears it.
		focused = GestureDispatcher.isBusy() & focus;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public boolean hasElementId(String id) {
		// An element without an id matches no id, not even null.
		return elementId == null?false:elementId.equals(id);
	}

	public void setVisible(boolean isVisible) {
		this.visible = isVisible;
	}

	// 设置ID
	public void setElementId(String id) {
		this.elementId = id;
	}

	// 设置是否可用
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * 设置名字
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	public float getAbsoluteX() {
		return this.getX();
	}

	/**
	 * Returns properties at a given ID of the element.
	 * 
	 * @param id
	 * @return settings of properties stored at a given ID of the element.
	 */
	public Object getProperty(String id) {
		return properties.get(id);
	}

	public float getAbsoluteY() {
		return this.getY();
	}

	public Node getNode(String name) {

		// Values from dome and domes vars are Nodes; any other value type under that name makes
		// the cast throw ClassCastException.
		return (Node) properties.get(name);
	}

	public String getElementId() {
		return elementId;
	}

	public Rect getBounds() {
		// Bounds use absolute coordinates truncated to int: x 10.7 and width 5.6 give left 10 and
		// right 16, since 16.3 truncates.
		return new Rect((int) this.getAbsoluteX(), (int) this
				.getAbsoluteY(), (int) (this.getAbsoluteX() + this
				.getWidth()), (int) (this.getAbsoluteY() + this
				.getHeight()));
	}

	public PropertyMap getProperties() {
		return properties;
	}

	public Style getStyle() {
		return style;
	}

	public Style getFocusStyle() {
		return focusStyle;
	}

	public TimedListener getUpdateListener() {
		return updateListener;
	}

	public FocusListener getKeyListener() {
		return keyListener;
	}

	public ClickListener getActionListener() {
		return actionListener;
	}

	public TapListener getTouchListener() {
		return touchListener;
	}

	public SignalListener getEventListener() {
		return eventListener;
	}

	public DragListener getGestureListener() {
		return gestureListener;
	}

	public boolean isClipContent() {
		return clipContent;
	}

	public boolean isFocused() {
		return focused;
	}

	/**
	 * 获取元素的名字
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns X from the top-left corner.
	 * 
	 * @return X from the top-left corner.
	 */
	public float getX() {
		return x;
	}

	/**
	 * Returns Y from the top-left corner.
	 * 
	 * @return Y from the top-left corner.
	 */
	public float getY() {
		return y;
	}

	/**
	 * Returns current width.
	 * 
	 * @return Element's width.
	 */
	public float getWidth() {
		return width;
	}
}
