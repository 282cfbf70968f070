// Stand-in for WiEngine's TargetSelector (the engine is not available): calls the target's public
// method named by a signature such as "toLayer(float, int)" (float and int parameters) with the
// given arguments.
package com.wiyun.engine.utils;

public class TargetSelector implements Runnable {
	private final Object target;
	private final String signature;
	private final Object[] args;

	public TargetSelector(Object target, String signature, Object[] args) {
		this.target = target;
		this.signature = signature;
		this.args = args;
	}

	public void run() {
		int open = signature.indexOf('(');
		String params = signature.substring(open + 1, signature.indexOf(')')).trim();
		String[] names = params.isEmpty() ? new String[0] : params.split(",");
		Class<?>[] types = new Class<?>[names.length];
		for (int i = 0; i < names.length; i++) {
			types[i] = names[i].trim().equals("float") ? float.class : int.class;
		}
		try {
			target.getClass().getMethod(signature.substring(0, open).trim(), types).invoke(target, args);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(signature, e);
		}
	}
}
