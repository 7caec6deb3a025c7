/*
 * A piece with byte board coordinates, a type of MAN or QUEEN, and a deleted flag that can only be
 * set to true.
 */
package mb.engine;

import java.io.Serializable;

/*
 * One Men
 * 
 * 
 */

public class Man implements Serializable
{
	private static final long serialVersionUID = 4857169089554618106L;
	private boolean deleted = false;
	private byte x;
	private byte y;
	private ManType type;
	
	public static enum ManType {MAN, QUEEN};
	
	public Man(byte x, byte y, ManType type)
	{
		this.x = x;
		this.y = y;
		this.type = type;
	}
	
	/**
	 * The int coordinates are narrowed to byte, so values outside -128 to 127 wrap around.
	 */
	public Man(int x, int y, ManType type)
	{
		this.x = (byte)x;
		this.y = (byte)y;
		this.type = type;
	}	
	
	/**
	 * Copies all four fields, including deleted, so a captured piece stays marked in the copy.
	 */
	public Man(Man man) {
		this.x = man.getX();
		this.y = man.getY();
		this.type = man.getType();
		this.deleted = man.isDeleted();
	}

	public byte getX() {
		return x;
	}
	public void setX(byte x) {
		this.x = x;
	}

	public byte getY() {
		return y;
	}
	public void setY(byte y) {
		this.y = y;
	}
	public ManType getType() {
		return type;
	}
	public void setType(ManType type) {
		this.type = type;
	}

	public void setDeleted() {
		this.deleted = true;
	}
	public boolean isDeleted() {
		return deleted;
	}
	
	
}
