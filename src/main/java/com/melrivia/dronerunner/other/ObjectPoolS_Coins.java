/*
 * Keeps a generic pool of instances created reflectively from a class, split into an available
 * list and a taken list. get moves an object from the front of available to taken, or creates one
 * when extending is allowed; deposit takes it out of taken. numberOfObjects tracks the pool size.
 * objectsToDelete lets reducePool and clearPool shrink the pool later as taken objects come back.
 * The methods that change the lists are synchronized on the pool.
 */
package com.melrivia.dronerunner.other;

import java.util.ArrayList;
import java.util.EmptyStackException;

/**
 * pool of reusable objects split into available and taken ones
 **/
public class ObjectPoolS_Coins<T> {
	/** objects currently available **/
	ArrayList<T> available;
	/** base class invoked on instantiation **/
	Class<T> baseClass;
	/** total number of objects in pool **/
	int numberOfObjects;
	/** true if pool can be extended **/
	boolean autoExtending;
	/** number of objects to delete **/
	int objectsToDelete;
	/** objects currently taken **/
	ArrayList<T> unavailable;

	public ObjectPoolS_Coins(Class<T> baseClass, int capacity,
			boolean allowAutoExtending) {
		numberOfObjects = capacity;
		this.baseClass = baseClass;
		autoExtending = allowAutoExtending;
		objectsToDelete = 0;
		available = new ArrayList<T>(capacity);
		unavailable = new ArrayList<T>(capacity);
		initialize(baseClass, capacity);
	}

	private void initialize(Class<T> baseClass, int capacity) {
		int i = 0;
		// The post-increment runs the body exactly capacity times; a capacity of 0 adds nothing.
		while (i++ < capacity)
			available.add(newInstance());
	}

	public synchronized T get() {
		T typeObject;

		if (available.size() > 0) {
			typeObject = available.remove(0);
			unavailable.add(typeObject);
		} else if (autoExtending) {
			numberOfObjects++; // update count
			typeObject = newInstance(); // create new object and return it
			unavailable.add(typeObject);
		} else
			throw new EmptyStackException();

		return typeObject;
	}

	public synchronized void deposit(T returnedObject) {
		// Removes the object from the taken list. While no deletions are pending, a newly created
		// instance is added to available; otherwise one pending deletion is used up and the pool
		// size drops by one.
		unavailable.remove(returnedObject);
		if (objectsToDelete == 0) {
			available.add(newInstance());
		} else {
			objectsToDelete--;
			numberOfObjects--;
		}
	}

	public synchronized int reducePool(int number, boolean forceReduce) {
		// Each of the number steps removes one available object. When none is left and forceReduce
		// is set, it defers a deletion to a later deposit instead. Example: with 2 available,
		// reducePool(3, true) leaves 0 available, lowers the size by 2, sets objectsToDelete to 1
		// and returns 0.
		for (int i = 1; i <= number; i++) {
			if (available.size() > 0) {
				available.remove(0);
				numberOfObjects--;
			} else {
				if (forceReduce) {
					objectsToDelete++;
				}
			}
		}

		return available.size();
	}

	public synchronized void clearPool(boolean forceClear) {
		while (available.size() > 0)
			available.remove(0);

		if (forceClear) {
			while (unavailable.size() > 0)
				unavailable.remove(0);
		} else {
			// Without forcing, taken objects stay listed, and each later deposit deletes one
			// instead of refilling available.
			objectsToDelete = unavailable.size();
		}

		// After the clear, available is empty, so the size equals the taken count, or 0 when
		// forced.
		numberOfObjects = available.size() + unavailable.size();
	}

	public int getPoolSize() {
		return numberOfObjects;
	}

	public int getAvailables() {
		return available.size();
	}

	public int getUnavailables() {
		return unavailable.size();
	}

	/** create object instance from its class **/
	private T newInstance() {
		T instance = null;
		try {
			// Class.newInstance needs an accessible no-argument constructor; on failure the stack
			// trace is printed and null is returned.
			instance = baseClass.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return instance;
	}

	public void printAll() {

		System.out.println("--------------------------------");

		System.out.println("Size of Pool: " + numberOfObjects + " [ "
				+ available.size() + " / " + unavailable.size() + " ]");

		System.out.print("Objects: ");

		for (T t : unavailable) {
			System.out.print(t.toString() + ", ");
		}

		System.out.println();

		System.out.print("Available: ");

		System.out.print("[" + available.size() + "] ");

		for (T t : available) {
			System.out.print(t.toString() + ", ");
		}

		System.out.println();

		System.out.print("Unavailable: ");

		System.out.print("[" + unavailable.size() + "] ");

		for (T t : unavailable) {
			System.out.print(t.toString() + ", ");
		}

		System.out.println();

	}

	public void printAll(String title) {

		System.out.println("--------------------------------");
		System.out.println("   " + title);
		System.out.println("--------------------------------");

		System.out.println("Size of Pool: " + numberOfObjects + " [ "
				+ available.size() + " / " + unavailable.size() + " ]");

		System.out.print("Objects: ");

		for (T t : unavailable) {
			System.out.print(t.toString() + ", ");
		}

		System.out.println();

		System.out.print("Available: ");

		System.out.print("[" + available.size() + "] ");

		for (T t : available) {
			System.out.print(t.toString() + ", ");
		}

		System.out.println();

		System.out.print("Unavailable: ");

		System.out.print("[" + unavailable.size() + "] ");

		for (T t : unavailable) {
			System.out.print(t.toString() + ", ");
		}

		System.out.println();

	}
}
