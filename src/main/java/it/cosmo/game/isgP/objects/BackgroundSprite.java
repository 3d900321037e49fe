/*
 * Holds per-tile data for a scrolling background sprite: start and end points, size, current
 * position, a RoadStatus and an in-use flag, all set and read through plain accessors while the
 * sprite itself comes from the given image file.
 */
package it.cosmo.game.isgP.objects;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.particlesystem.RoadStatus;
import org.cocos2d.types.CGPoint;

public class BackgroundSprite extends CCSprite{
	
	CGPoint m_startpos;
	CGPoint m_endpos;
	float m_spriteWidth;
	float m_spriteHeight;
	CGPoint m_spritePos = CGPoint.zero();
	RoadStatus m_roadstatus;
	boolean m_use;
	
	public BackgroundSprite(String filename) {
		
		super(filename);
		
	}
	private static BackgroundSprite initWithShipImage(String filename) {
		
		return new BackgroundSprite(filename);
		
	}
	public static BackgroundSprite BackgroundSprite_Fun(String filename){
		
		return initWithShipImage(filename);
	}

	public void set_m_spriteWidth(float val){
		this.m_spriteWidth=val;
	}
	
	public float get_m_spriteWidth(){
		return this.m_spriteWidth;
	}
	
	public void set_m_spriteHeight(float val){
		this.m_spriteHeight=val;
	}
	
	public float get_m_spriteHeight(){
		return this.m_spriteHeight;
	}
	
	/**
	 * Copies the coordinates into the sprite's own point rather than keeping p, so later changes
	 * to p don't move it; get_m_spritePos returns that same internal point, so edits to the
	 * returned object do.
	 */
	public void set_m_spritePos(CGPoint p){
		this.m_spritePos.x=p.x;
		this.m_spritePos.y=p.y;
	}
	
	public CGPoint get_m_spritePos(){
		return this.m_spritePos;
	}
	
	public void set_roadstatus(RoadStatus rs){
		this.m_roadstatus=rs;
	}
	
	public RoadStatus get_roadstatus(){
		return this.m_roadstatus;
	}
	
	public void set_m_use(boolean val){
		this.m_use=val;
	}
	
	public boolean get_m_use(){
		return this.m_use;
	}
	
	public void set_m_startpos(CGPoint pos){
		this.m_startpos=pos;
	}
	
	public CGPoint get_m_startpos(){
		return this.m_startpos;
	}
	
	public void set_m_endpos(CGPoint pos){
		this.m_endpos=pos;
	}
	
	public CGPoint get_m_endpos(){
		return this.m_endpos;
	}
	
}
