/*
 * Result of a route search: node ids in order from origin to goal, plus the total weight. endNode
 * is set only through its setter, so the constructor leaves it at 0.
 */
package com.calrelix.subway.route;

import java.util.ArrayList;

public class PathResult
{
	private int endNode;
	private ArrayList<Integer> path;
	private int distance;

	public PathResult( ArrayList<Integer> path, int distance )
	{
		this.path = path;
		this.distance = distance;
	}

	public int getEndNode()
	{
		return endNode;
	}

	public void setEndNode( int endNode )
	{
		this.endNode = endNode;
	}

	public ArrayList<Integer> getPath()
	{
		return path;
	}

	public int getDistance()
	{
		return distance;
	}
}
