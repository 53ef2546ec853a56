/*
 * Holds one reply message: the content, a time string, an int picture flag, and the sender and
 * receiver ids.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * @function 我的美丽日志回复信息
 *
 */
public class CenterMyZiXunChatBean implements Serializable {

	private static final long serialVersionUID = 2804322294515821453L;

	private String content;
	private String cTime;

	/**
	 * haspic is an int flag that reads 0 when never set.
	 */
	private int haspic;// 是否有图片

    public String getFuid() {
        return fuid;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    /**
     * Declared after their accessors; field order in a class body does not affect use.
     */
    private String fuid;
    private String touid;

	public int getHaspic() {
		return haspic;
	}

	public void setHaspic(int haspic) {
		this.haspic = haspic;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * The accessors follow the field name cTime, giving getcTime and setcTime with a lower-case c.
	 */
	public String getcTime() {
		return cTime;
	}

	public void setcTime(String cTime) {
		this.cTime = cTime;
	}

}
