package com.dratania.crashcollector;

import java.security.Permission;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps System.exit from ending the test JVM; records the name of each thread that called it. */
class ExitTrap extends SecurityManager {

	final List<String> exits = new CopyOnWriteArrayList<>();

	@Override
	public void checkPermission(Permission perm) {
	}

	@Override
	public void checkExit(int status) {
		exits.add(Thread.currentThread().getName());
		throw new SecurityException("exit " + status);
	}
}
