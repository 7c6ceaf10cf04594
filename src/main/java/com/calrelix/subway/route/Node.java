/*
 * Search state for one node: its id, the best distance found so far and the id of the node it was
 * reached from; previous stays 0 until an edge improves the distance.
 */
package com.calrelix.subway.route;

public class Node
{
	private int id;
	private int previous;
	private int distance;

	public Node( int id, int distance )
	{
		this.id = id;
		this.distance = distance;
	}

	public int getId()
	{
		return id;
	}

	public void setDistance( int distance )
	{
		this.distance = distance;
	}

	public int getDistance()
	{
		return distance;
	}

	public void setPrevious( int previous )
	{
		this.previous = previous;
	}

	public int getPrevious()
	{
		return previous;
	}
}
