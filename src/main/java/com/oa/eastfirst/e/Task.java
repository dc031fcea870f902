package com.oa.eastfirst.e;

/**
 * 任务
 */
public interface Task {
	/**
	 * 执行
	 */
	void execute();
}
