package com.melrivia.dronerunner.manager;

/**
 * Stores ownership and activation state per skin slot. Slots 0 to 2 form one group and slots 3 to
 * 4 another. setActiveSkin keeps one active slot per group, with slots 0 and 3 as the fallbacks.
 */
public class Skins {
	
	public static final int MAGNET = 1;
	public static final int SHIELD = 2;
	public static final int DOUBLEJUMP = 3;
	public static final int ROCKET_SKIN1 = 4;

	public int[] skins = new int[5]; 
	
	/* 0 - Not Buyed
	 * 1 - Buyed (not active)
	 * 2 - Active
	 */
	
	public Skins(){
		skins[0]=2;
		skins[3]=2;
		if(skins[1]!=2 && skins[2]!=2){
			skins[0]=2;
		}
		if(skins[ROCKET_SKIN1]!=2){
			skins[3] = 2;
		}
	}
	
	public Skins(String buildString){
		if(buildString!=null && buildString.length()>0){
			int i = 0;
			// Expects one digit per slot, as written by toString, for example "20020". More than
			// five characters overruns the array, and a non-digit throws NumberFormatException.
			for(Character c : buildString.substring(0).toCharArray()){
				skins[i++]=Integer.parseInt(c.toString());
			}
		}
		// With neither slot 1 nor slot 2 active, default slot 0 becomes active. With rocket
		// skin slot 4 inactive, slot 3 becomes active.
		if(skins[1]!=2 && skins[2]!=2){
			skins[0]=2;
		}
		if(skins[ROCKET_SKIN1]!=2){
			skins[3] = 2;
		}
	}
	
	public void setActiveSkin(int skin){
		// A skin that is not owned is ignored, but the data is still saved.
		if(skins[skin]>=1){
			if(skin<=2){
				if(skins[0]==2) skins[0]=1; // Deactivate Default
				if(skins[1]==2) skins[1]=1; // Deactivate Prev. Activ
				if(skins[2]==2) skins[2]=1; // Deactivate Prev. Activ
				skins[skin]=2;
			} else if(skin >= 3 && skin <= 4){
				if(skins[3]==2) skins[3]=1; // Deactivate Prev. Activ
				if(skins[4] == 2) skins[4] = 1;
				skins[skin]=2;
			} else {
				skins[skin]=2;
			}
		}
		DataManager.saveData();
	}
	
	public void buySkin(int skin){
		// Buying a skin that is already owned does nothing.
		if(skins[skin]==0){
			skins[skin]=1;
			setActiveSkin(skin);
			DataManager.saveData();
		}
	}
	
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		// For example, {2,0,0,2,0} becomes "20020", the form the String constructor reads back.
		for(int i : skins){
			sb.append(i);
		}
		return sb.toString();
	}
	
}
