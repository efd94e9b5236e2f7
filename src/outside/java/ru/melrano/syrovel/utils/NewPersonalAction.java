/*
 * Tracks personal action ids and whether each has been shown, stored through Settings as a set of
 * "id@shown" strings. updateNewPersonalActions reconciles that set with the ids of a fresh
 * NewAction list, getRealNewPersonalActionsCount counts unshown entries, and updateShown marks
 * them all shown. personalActionRequest runs RequestManager.loadActionsPersonal on a new thread
 * and waits for it.
 */
package ru.melrano.syrovel.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.melrano.syrovel.helpers.PreferencesStorage;
import ru.melrano.syrovel.model.NewAction;
import ru.melrano.syrovel.server.RequestManager;

public class NewPersonalAction {
	int id;
	boolean isShown;

	private NewPersonalAction(int id, boolean isShown) {
		this.id = id;
		this.isShown = isShown;
	}

	@Override
	public String toString() {
		return "" + id + "@" + isShown;
	}

	/**
	 * Returns null if the string has no second "@" part or the id is not an integer.
	 */
	public static NewPersonalAction fromString(String NewPersonalActionString){
		NewPersonalAction action = null;
		try {
			int id = Integer.parseInt(NewPersonalActionString.split("@")[0]);
			boolean isShown = Boolean.parseBoolean(NewPersonalActionString.split("@")[1]);
			action = new NewPersonalAction(id, isShown);
		} catch (Exception e) {
		}
		return action;
	}
	
	
	public static void updateNewPersonalActions(Context context, ArrayList<NewAction> array) {
		List<NewPersonalAction> oldPersonalActions = Settings.getNewPersonalActions(context);
		List<NewPersonalAction> newPersonalActions = new ArrayList<NewPersonalAction>();
		ArrayList<Integer> newPersonalActionsId = new ArrayList<Integer>();
		// A null list counts as empty, so every stored entry is then dropped.
		if (array != null) {
			for (int i = 0; i < array.size(); i++) {
				newPersonalActionsId.add(array.get(i).id);
			}
		}
		
		
		// Keeps surviving entries with their shown flag, then adds unseen ids as unshown; a
		// repeated id is added once because the lookup checks the list being built.
		for (int i = 0; i < oldPersonalActions.size(); i++) {
			if (newPersonalActionsId.contains(oldPersonalActions.get(i).id)) {
				newPersonalActions.add(oldPersonalActions.get(i));
			} 
		}
		for (int i = 0; i < newPersonalActionsId.size(); i++) {
			if (getActionById(newPersonalActions, newPersonalActionsId.get(i)) == null) {
				newPersonalActions.add(new NewPersonalAction(newPersonalActionsId.get(i), false));
			}
		}
		
		Set<String> value = new HashSet<String>();
		for (int i = 0; i < newPersonalActions.size(); i++) {
			value.add(newPersonalActions.get(i).toString());
		}
		Settings.setNewPersonalActions(context, value);
	}
	
	
	private static NewPersonalAction getActionById(List<NewPersonalAction> list, int id) {
		for (int i = 0; i < list.size(); i++) {
			if  (list.get(i).id == id) {
				return list.get(i);
			}
		}
		return null;
	}
	
	/**
	 * Unlike partners, there is no age limit: every unshown stored entry counts.
	 */
	public static int getRealNewPersonalActionsCount(Context context) {
		List<NewPersonalAction> list = Settings.getNewPersonalActions(context);
		int count = 0;
		for (int i = 0; i < list.size(); i++) {
			if (!list.get(i).isShown) {
				count++;
			}
		}
		return count;
	}
	
	public static void updateShown(Context context) {
		List<NewPersonalAction> list = Settings.getNewPersonalActions(context);
		for (int i = 0; i < list.size(); i++) {
			list.get(i).isShown = true;
		}
		Set<String> value = new HashSet<String>();
		for (int i = 0; i < list.size(); i++) {
			value.add(list.get(i).toString());
		}
		Settings.setNewPersonalActions(context, value);
	}

	public static void personalActionRequest() {
		// Does nothing unless the "is_registered" preference is true.
		if (PreferencesStorage.getInstance().getBoolean("is_registered")) {
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					RequestManager.getInstance().loadActionsPersonal(1);
				}
			});
			thread.start();
			try {
				// Blocks the caller until the load returns; if interrupted, the trace is printed
				// and the method returns while the thread may still be running.
				thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
