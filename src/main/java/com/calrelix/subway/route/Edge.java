/*
 * A weighted connection between two nodes. ShortestPathFinder uses source and target as indexes
 * into its frontier and adjacency lists and adds weight to the running path distance.
 */
package com.calrelix.subway.route;

public class Edge
{
	private int source;
	private int target;
	private int weight;
	private boolean directed;

	public Edge(int source, int target, int weight, boolean directed)
	{
		this.source = source;
		this.target = target;
		this.weight = weight;
		this.directed = directed;
	}

	public int getTarget() {
		return target;
	}

	public int getSource() {
		return source;
	}

	public int getWeight() {
		return weight;
	}
}
